/*
 * A factory that returns a new, empty raw ArrayList on each create call.
 */
package pool;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("rawtypes")
class ListFactory implements FactoryPools.Factory {
  @Override
  public List create() {
    return new ArrayList();
  }
}

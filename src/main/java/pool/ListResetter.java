/*
 * A resetter for pooled lists: reset casts the object to List and clears it.
 */
package pool;

import java.util.List;

@SuppressWarnings({"unchecked", "rawtypes"})
class ListResetter implements FactoryPools.Resetter {
  @Override
  public void reset(Object object) {
    clearList((List) object);
  }
  public void clearList(List object){
    object.clear();
  }
}

/*
 * A resetter whose reset leaves the object unchanged, for pools that need no cleanup.
 */
package pool;

@SuppressWarnings("rawtypes")
class NoOpResetter implements FactoryPools.Resetter<Object> {
  @Override
  public void reset(Object object) {
    // Do nothing.
  }
}

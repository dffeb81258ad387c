/*
 * Tracks whether a pooled object has been released: create returns a DebugVerifier, whose volatile
 * flag is written by the pool and read by checkNotReleased, which throws IllegalStateException
 * while the flag is true.
 */
package pool;

public abstract class StateVerifier {
    public static StateVerifier create(){
        return new DebugVerifier();
    }

    /**
     * The private constructor means only nested classes such as DebugVerifier can extend it.
     */
    private StateVerifier(){}

    abstract void setReleased(boolean b);

    public abstract void checkNotReleased();

    private static class DebugVerifier extends StateVerifier {

        private volatile boolean released;

        @Override
        public void setReleased(boolean released) {
            this.released = released;
        }

        @Override
        public void checkNotReleased() {
            if (released) {
                throw new IllegalStateException("Already released");
            }
        }
    }
}

/*
 * Its a() is empty; AdManager queues it during one-time SDK setup.
 */
package app.listeners;

public final class NoOpAdCallback implements d2.c_2 {
    public final void a() {
    }
}

// Stand-in for the mobile ads SDK: the start-up listener.
package d2;

public interface c_2 {
    /** Called once start-up has finished. */
    void a();
}

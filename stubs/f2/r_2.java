// Stand-in for the mobile ads SDK: access to the flag reader.
package f2;

public class r_2 {
    public static final r_2 d = new r_2();

    /** The flag reader. */
    public final Reader c = new Reader();

    /** Reads flags; a flag is a Boolean and reads as its own value. */
    public static class Reader {
        public Object a(Object flag) {
            return Boolean.TRUE.equals(flag);
        }
    }
}

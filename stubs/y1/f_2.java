// Stand-in for the mobile ads SDK: an ad size in dp.
package y1;

public class f_2 {
    /** The fixed 320x50 banner, used when no display size can be read. */
    public static final f_2 k = new f_2(320, 50);

    /** Width in dp. */
    public final int a;
    /** Height in dp. */
    public final int b;
    /** True when the size is adaptive. */
    public boolean d;

    public f_2(int width, int height) {
        this.a = width;
        this.b = height;
    }
}

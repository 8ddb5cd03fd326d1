// Stand-in for the mobile ads SDK: the start-up listener handed to the client.
package f2;

public class u2_2 {
    public final v2_2 a;

    public u2_2(v2_2 settings) {
        this.a = settings;
    }
}

package f.c.a.a;

/** SDK dependency version that the About page shows through BFYMethod.getRelyVersion. */
public class k1 {
    public static final String a = "1.0.0";
}

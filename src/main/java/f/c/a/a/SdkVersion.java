package f.c.a.a;

/** SDK dependency version that the About page shows through BFYMethod.getRelyVersion. */
public class SdkVersion {
    /**
     * A compile-time constant is inlined by javac into its callers, so they must be rebuilt when
     * it changes.
     */
    public static final String VERSION_NAME = "1.0.0";
}

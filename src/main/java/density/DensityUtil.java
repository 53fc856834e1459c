package density;

/**
 * DensityUtil2 under the name some word screens use.
 */
public abstract class DensityUtil extends DensityUtil2 {
}

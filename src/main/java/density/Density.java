package density;

/**
 * DensityUtil2 under the name the dictionary screens use.
 */
public abstract class Density extends DensityUtil2 {
}

package filters;

/** The thermal modes' name for {@link CustomColorFilter}: the same shared shader. */
public class ThermalShaderFilter extends CustomColorFilter {
}

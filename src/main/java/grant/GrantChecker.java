package grant;

import androidx.core.content.ContextCompat;

/**
 * ContextCompat's checkSelfPermission under the name BaseActivity uses.
 */
public class GrantChecker extends ContextCompat {
}

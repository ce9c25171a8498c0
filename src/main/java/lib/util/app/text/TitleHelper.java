package lib.util.app.text;

import com.blankj.utilcode.util.StringUtils;
import com.pelrolor.yvx.snf.R;

/**
 * Title of the third web page (NetWebActivity pageValue 3).
 */
public final class TitleHelper {

    private TitleHelper() {
    }

    public static String getTitle() {
        // Read on every call, so it follows the current resources' language.
        return StringUtils.getString(R.string.web_fun_title);
    }
}

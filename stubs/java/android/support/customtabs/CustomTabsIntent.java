// Stand-in for the Support Library's Custom Tabs, which is not served here: it opens the URL with
// a plain ACTION_VIEW intent.
package android.support.customtabs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class CustomTabsIntent {

    public void launchUrl(Context context, Uri url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, url));
    }

    public static class Builder {
        public CustomTabsIntent build() {
            return new CustomTabsIntent();
        }
    }
}

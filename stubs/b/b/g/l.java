// Stand-in for the support library's check box (shrunk name b.b.g.l): the platform CheckBox.
package b.b.g;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class l extends CheckBox {

    public l(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

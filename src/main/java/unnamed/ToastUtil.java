package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.torvenor.travel.AppManager;

/**
 * Toasts over the current screen (AppManager's context) and message dialogs.
 */
public class ToastUtil {

    public static void show(String message) {
        Context context = AppManager.getInstance().getContext();
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * A message dialog with two buttons over the given screen. Each listener decides whether the
     * dialog closes.
     */
    public static void showDialog(String message, String firstAction, QMUIDialogAction.ActionListener firstListener,
                                  String secondAction, QMUIDialogAction.ActionListener secondListener, Context context) {
        new QMUIDialog.MessageDialogBuilder(context)
                .setMessage(message)
                .addAction(firstAction, firstListener)
                .addAction(secondAction, secondListener)
                .create()
                .show();
    }
}

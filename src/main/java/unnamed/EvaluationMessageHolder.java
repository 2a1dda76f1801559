/*
 * Binds an evaluation notification row. The text always comes from the attachment's result text.
 * Only a row without an evaluation gets a tap handler, which starts the evaluator of the hosting
 * service session fragment.
 */
package unnamed;

import android.view.View;

import com.qiyukf.nim.uikit.session.viewholder.MsgViewHolderNotification;

/**
 * Shows the invitation to evaluate a session, or the evaluation given. Tapping an invitation
 * opens the evaluation.
 */
public class EvaluationMessageHolder extends MsgViewHolderNotification {

    @Override
    protected void bindContentView() {
        super.bindContentView();
        final EvaluationMessage evaluation = (EvaluationMessage) message.getAttachment();
        textView.setText(evaluation.buildResultText(context));
        // A holder can be bound again to another message, so an evaluated row clears any listener
        // left by an earlier binding.
        if (evaluation.hasEvaluation()) {
            textView.setOnClickListener(null);
            return;
        }
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getAdapter().getCallback() instanceof ServiceSessionFragment) {
                    ((ServiceSessionFragment) getAdapter().getCallback()).evaluator.evaluate();
                }
            }
        });
    }
}

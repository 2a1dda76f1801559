/*
 * Puts the message into the fragment's arguments. When the view is created, the fragment reads it
 * back and shows the sender account, time and content as three lines of a plain TextView.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qiyukf.nimlib.sdk.msg.model.IMMessage;

/**
 * Shows one message on its own: who sent it, when, and its text.
 */
public class MessageDetailFragment extends Fragment {

    public static MessageDetailFragment newInstance(IMMessage message) {
        MessageDetailFragment fragment = new MessageDetailFragment();
        Bundle args = new Bundle();
        // This key must match the one read back in onCreateView.
        args.putSerializable("message", message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        IMMessage message = (IMMessage) getArguments().getSerializable("message");
        TextView view = new TextView(inflater.getContext());
        // Date's toString renders the millisecond timestamp in the default time zone.
        view.setText(message.getFromAccount() + "\n" + new java.util.Date(message.getTime()) + "\n" + message.getContent());
        return view;
    }
}

/*
 * Item action listener that holds the MessageListAdapter it was made for.
 */
package unnamed;

final class MessageActionListener implements ItemActionHelper.ActionListener {
    final MessageListAdapter adapter;

    MessageActionListener(MessageListAdapter adapter) {
        this.adapter = adapter;
    }
}

package unnamed;

/**
 * Item action listener that keeps a reference back to its adapter.
 */
final class MessageListAdapter$8 implements ItemActionHelper.ActionListener {
    final MessageListAdapter adapter;

    MessageListAdapter$8(MessageListAdapter adapter) {
        this.adapter = adapter;
    }
}

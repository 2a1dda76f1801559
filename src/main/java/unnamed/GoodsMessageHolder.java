/*
 * Shows a goods card inside a chat message. An inner holder caches the child views once and fills
 * image, name, sku, price, count and state from the attachment. bindContent shows a reselect
 * button and its divider line only when the goods are reselectable. Tapping the button calls the
 * goods' reselect listener with the context and the goods id.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qiyukf.unicorn.R;

public class GoodsMessageHolder extends BaseActionHolder {
    private GoodsViewHolder goodsViewHolder;

    private View dividerLine;
    private TextView reselectButton;

    @Override
    protected int getLayoutId() {
        return R.layout.ysf_message_item_goods;
    }

    @Override
    protected void initViews() {
        dividerLine = findView(R.id.view_ysf_item_message_goods_line);
        reselectButton = (TextView) findView(R.id.tv_ysf_item_message_goods);
        View goodsContentView = findView(R.id.ysf_goods_content);
        goodsViewHolder = new GoodsViewHolder(goodsContentView);
    }

    @Override
    protected final void bindContent() {
        final GoodsContent goods = (GoodsContent) message.getAttachment();
        goodsViewHolder.bind(goods);
        // Reselectable goods get the divider and the button. Otherwise both are set to GONE, so a
        // reused row does not keep a stale button.
        if (goods.isReselectable()) {
            dividerLine.setVisibility(View.VISIBLE);
            reselectButton.setVisibility(View.VISIBLE);
            // Falls back to the built-in label when the configured label is null or empty.
            reselectButton.setText(TextUtils.isEmpty(goods.getReselectLabel()) ? "重新选择" : goods.getReselectLabel());
            reselectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // goods is captured at bind time, so the click acts on the goods this row was
                    // last bound to. The listener itself is fetched only when tapped.
                    goods.getReselectListener().onClick(context, goods.getGoodsId());
                }
            });
        } else {
            dividerLine.setVisibility(View.GONE);
            reselectButton.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up the six child views once in the constructor, so each bind only sets their content.
     */
    private static final class GoodsViewHolder {
        private ImageView imageView;

        private TextView nameText;
        private TextView skuText;
        private TextView priceText;
        private TextView countText;
        private TextView stateText;

        public GoodsViewHolder(View view) {
            imageView = (ImageView) view.findViewById(R.id.ysf_iv_goods_img);
            nameText = (TextView) view.findViewById(R.id.ysf_tv_goods_name);
            skuText = (TextView) view.findViewById(R.id.ysf_tv_goods_sku);
            priceText = (TextView) view.findViewById(R.id.ysf_tv_goods_price);
            countText = (TextView) view.findViewById(R.id.ysf_tv_goods_count);
            stateText = (TextView) view.findViewById(R.id.ysf_tv_goods_state);
        }

        public final void bind(GoodsContent goods) {
            // The image is requested at a 60 dp square size, converted to pixels for the loader.
            int imageSize = DisplayUtil.dp2px(60);
            ImageLoader.load(goods.getImageUrl(),imageView,imageSize,imageSize);
            nameText.setText(goods.getName());
            skuText.setText(goods.getSku());
            priceText.setText(goods.getPrice());
            countText.setText(goods.getCount());
            stateText.setText(goods.getState());
        }
    }
}

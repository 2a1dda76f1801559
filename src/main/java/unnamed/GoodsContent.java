/*
 * Holds a goods card whose fields are filled from the template's JSON keys, with one plain getter
 * per field. The reselect listener has no JSON key and is set in code. Being reselectable means
 * only that a listener has been set.
 */
package unnamed;

import android.content.Context;

/**
 * A goods card: picture, name, sku, price, count and state, and whether it may be picked again.
 */
@TemplateType("qiyu_template_goods")
public class GoodsContent extends BaseTemplate {

    /** Told when the user asks to pick the goods again. */
    public interface ReselectListener {
        void onClick(Context context, String goodsId);
    }

    @JsonField(key = "goodsId")
    private String goodsId;
    @JsonField(key = "p_img")
    private String imageUrl;
    @JsonField(key = "p_name")
    private String name;
    @JsonField(key = "p_stock")
    private String sku;
    @JsonField(key = "p_price")
    private String price;
    @JsonField(key = "p_count")
    private String count;
    @JsonField(key = "p_status")
    private String state;
    @JsonField(key = "reselectLabel")
    private String reselectLabel;
    /**
     * Unlike the other fields it has no JsonField key, so it is not read from the card's data;
     * isReselectable depends solely on it being non-null.
     */
    private transient ReselectListener reselectListener;

    public String getGoodsId() {
        return goodsId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public String getSku() {
        return sku;
    }

    public String getPrice() {
        return price;
    }

    public String getCount() {
        return count;
    }

    public String getState() {
        return state;
    }

    public String getReselectLabel() {
        return reselectLabel;
    }

    /**
     * True once setReselectListener got a non-null listener; a reselect label alone does not make
     * the card reselectable.
     */
    public boolean isReselectable() {
        return reselectListener != null;
    }

    public ReselectListener getReselectListener() {
        return reselectListener;
    }

    public void setReselectListener(ReselectListener reselectListener) {
        this.reselectListener = reselectListener;
    }
}

package com.lanrifen.mvp.ui.product;

import com.wuhenzhizao.sku.bean.Sku;

import java.util.List;

/**
 * What the SKU dialog shows for one goods item: its title, image, prices (in cents), stock and the
 * SKUs to choose from. ProductDetailFragment fills it from the product detail.
 */
public class ProductSkuData {

    private String goodsId;
    private String title;
    private String mainImage;
    /**
     * The dialog shows retailPrice when activitySign is 0 or below and salesPrice otherwise, until
     * a SKU is chosen.
     */
    private long retailPrice;
    private long salesPrice;
    private int saleNum;
    /**
     * Shown as the stock and used as the quantity cap while no SKU is selected.
     */
    private int totalStock;
    /**
     * Appended straight after the number, e.g. stock 12 shows as "库存12" followed by this unit.
     */
    private String stockUnit;
    private String priceUnit;
    /**
     * "1" means on shelf.
     */
    private String status;
    /**
     * Above 0 when the goods take part in an activity; salesPrice is then the price to show.
     */
    private int activitySign;
    /**
     * "0" for normal goods, "1" for a gift pack.
     */
    private String goodsType;
    private List<String> labels;
    /**
     * Must not be null once the dialog is created: the dialog loops over it without a check.
     */
    private List<Sku> skus;

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMainImage() {
        return mainImage;
    }

    public void setMainImage(String mainImage) {
        this.mainImage = mainImage;
    }

    public long getRetailPrice() {
        return retailPrice;
    }

    public void setRetailPrice(long retailPrice) {
        this.retailPrice = retailPrice;
    }

    public long getSalesPrice() {
        return salesPrice;
    }

    public void setSalesPrice(long salesPrice) {
        this.salesPrice = salesPrice;
    }

    public void setSaleNum(int saleNum) {
        this.saleNum = saleNum;
    }

    public int getTotalStock() {
        return totalStock;
    }

    public void setTotalStock(int totalStock) {
        this.totalStock = totalStock;
    }

    public String getStockUnit() {
        return stockUnit;
    }

    public void setStockUnit(String stockUnit) {
        this.stockUnit = stockUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getActivitySign() {
        return activitySign;
    }

    public void setActivitySign(int activitySign) {
        this.activitySign = activitySign;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public List<Sku> getSkus() {
        return skus;
    }

    public void setSkus(List<Sku> skus) {
        this.skus = skus;
    }
}

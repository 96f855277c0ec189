package com.mitezo.classes.entity;

public class DyPromotionBean {
    private String productId;
    private String title;
    private String image;
    private int price;
    private int count;
    private double rate;
    private double alipayTotalPriceTotal;
    private double pubSharePreFeeTotal;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public double getAlipayTotalPriceTotal() {
        return alipayTotalPriceTotal;
    }

    public void setAlipayTotalPriceTotal(double alipayTotalPriceTotal) {
        this.alipayTotalPriceTotal = alipayTotalPriceTotal;
    }

    public double getPubSharePreFeeTotal() {
        return pubSharePreFeeTotal;
    }

    public void setPubSharePreFeeTotal(double pubSharePreFeeTotal) {
        this.pubSharePreFeeTotal = pubSharePreFeeTotal;
    }
}

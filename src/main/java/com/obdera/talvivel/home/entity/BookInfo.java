/*
 * Serializable value holder for one book entry. Every field, including the price and the order
 * number, is a String with a plain getter and setter, so callers must do any numeric parsing or
 * formatting.
 */
package com.obdera.talvivel.home.entity;

import java.io.Serializable;

/**
 * Every field is a String, so standard Java serialization can write an instance without extra
 * handling.
 */
public class BookInfo implements Serializable {
	private String PicPath;
	private String Author;
	private String OrderNum;
	private String Price;
	private String ProductID;
	private String ProductName;
	private String ProductTypeID;
	private String rowNum;
	
	public String getAuthor() {
		return Author;
	}
	
	public String getOrderNum() {
		return OrderNum;
	}
	
	public String getPicPath() {
		return PicPath;
	}
	
	public String getPrice() {
		return Price;
	}
	
	public String getProductID() {
		return ProductID;
	}
	
	public String getProductName() {
		return ProductName;
	}
	
	public String getProductTypeID() {
		return ProductTypeID;
	}
	
	public String getRowNum() {
		return rowNum;
	}
	
	public void setAuthor(String author) {
		Author = author;
	}
	
	public void setOrderNum(String orderNum) {
		OrderNum = orderNum;
	}
	
	public void setPicPath(String picPath) {
		PicPath = picPath;
	}
	
	public void setPrice(String price) {
		Price = price;
	}
	
	public void setProductID(String productID) {
		ProductID = productID;
	}
	
	public void setProductName(String productName) {
		ProductName = productName;
	}
	
	public void setProductTypeID(String productTypeID) {
		ProductTypeID = productTypeID;
	}
	
	public void setRowNum(String rowNum) {
		this.rowNum = rowNum;
	}

    /**
     * This field is declared after the other accessors but works the same way as the others, and
     * it stays null until setBookPayUrl is called.
     */
    private String bookPayUrl;

    public String getBookPayUrl() {
        return bookPayUrl;
    }

    public void setBookPayUrl(String bookPayUrl) {
        this.bookPayUrl = bookPayUrl;
    }


}

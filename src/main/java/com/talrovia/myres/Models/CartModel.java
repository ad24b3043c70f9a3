/*
 * Holds one cart line as plain in-memory state: display texts in two language variants, a base
 * price with two extra-price parts, a running total, a quantity, a free-text Special note, three
 * lists of selected ids, and the info, section and offer-status integers. It has no serialization
 * annotations and no logic of its own. Every value arrives through the constructor and is then
 * read or replaced through the accessors, so any arithmetic that ties total to price, extras and
 * count happens outside this class.
 */
package com.talrovia.myres.Models;

import java.util.List;

public class CartModel {

    String Img,Name,NameAr,desc,descAr,Special;
    /**
     * These are boxed Float values, so any of them may be null, and unboxing a null one into a
     * float throws NullPointerException.
     */
    Float price,ExtraFixedPrice,ExtrasOptionalPrice;
    Float total;
    int NumItem;
    /**
     * The lists are stored as the exact references passed in, so later edits to the caller's list
     * show up here and edits made through a getter show up there.
     */
    List<Integer> IdOFOptions,IdOFExtras,IdOFChoices;
    /**
     * These primitive ints default to 0. SectionID has a getter but no setter, so after
     * construction it changes only through direct package-level field access.
     */
    int InfoID, SectionID,OfferStatus;

    public Float getExtraFixedPrice() {
        return ExtraFixedPrice;
    }

    public void setExtraFixedPrice(Float extraFixedPrice) {
        ExtraFixedPrice = extraFixedPrice;
    }

    public Float getExtrasOptionalPrice() {
        return ExtrasOptionalPrice;
    }

    public void setExtrasOptionalPrice(Float extrasOptionalPrice) {
        ExtrasOptionalPrice = extrasOptionalPrice;
    }

    public String getNameAr() {
        return NameAr;
    }

    public void setNameAr(String nameAr) {
        NameAr = nameAr;
    }

    public String getDescAr() {
        return descAr;
    }

    public void setDescAr(String descAr) {
        this.descAr = descAr;
    }

    public int getOfferStatus() {
        return OfferStatus;
    }

    public void setOfferStatus(int offerStatus) {
        OfferStatus = offerStatus;
    }

    public int getSectionID() {
        return SectionID;
    }

    /**
     * The parameter order differs from the field order: desc comes before descAr, the three price
     * Floats come before total, and Special sits between NumItem and the id lists. Swapping two
     * arguments of the same type still compiles.
     */
    public CartModel(String Img, String Name,String NameAr, String desc,String descAr, Float price,Float ExtraFixedPrice,Float ExtrasOptionalPrice,
                     Float total,int NumItem, String Special,List<Integer> IdOFOptions,List<Integer> IdOFExtras,
                     List<Integer> IdOFChoices,int InfoID,int SectionID,int OfferStatus) {

        this.Img = Img;
        this.Name = Name;
        this.NameAr = NameAr;
        this.descAr = descAr;
        this.desc = desc;
        this.price = price;
        this.total = total;
        this.ExtraFixedPrice=ExtraFixedPrice;
        this.ExtrasOptionalPrice=ExtrasOptionalPrice;
        this.NumItem=NumItem;
        this.Special = Special;
        this.IdOFOptions = IdOFOptions;
        this.IdOFExtras = IdOFExtras;
        this.IdOFChoices = IdOFChoices;
        this.InfoID = InfoID;
        this.SectionID = SectionID;
        this.OfferStatus = OfferStatus;
    }


    public int getNumItem() {
        return NumItem;
    }

    /**
     * This changes only the count; total keeps its old value until setTotal is called.
     */
    public void setNumItem(int numItem) {
        NumItem = numItem;
    }

    public Float getTotal() {
        return total;
    }

    public void setTotal(Float total) {
        this.total = total;
    }

    public String getImg() {
        return Img;
    }

    public void setImg(String img) {
        Img = img;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Float getPrice() {
        return price;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

    public List<Integer> getIdOFOptions() {
        return IdOFOptions;
    }

    public void setIdOFOptions(List<Integer> idOFOptions) {
        IdOFOptions = idOFOptions;
    }

    public List<Integer> getIdOFExtras() {
        return IdOFExtras;
    }

    public void setIdOFExtras(List<Integer> idOFExtras) {
        IdOFExtras = idOFExtras;
    }

    public int getInfoID() {
        return InfoID;
    }

    public void setInfoID(int infoID) {
        InfoID = infoID;
    }

    public String getSpecial() {
        return Special;
    }

    public void setSpecial(String special) {
        Special = special;
    }

    public List<Integer> getIdOFChoices() {
        return IdOFChoices;
    }

    public void setIdOFChoices(List<Integer> idOFChoices) {
        IdOFChoices = idOFChoices;
    }
}

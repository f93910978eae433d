/*
 * Serializable record of one account entry, holding ids, an amount, status and source codes,
 * payment details, cash-out fields and a meFlag. Every field is set and read through plain
 * accessors with no checks or conversion, so values pass through exactly as supplied.
 */
package com.evvemex.smdroid.components.improve.my.model;

import java.io.Serializable;

/**
 * Instances can be serialized directly, since every field is a String or a primitive.
 */
public class Water implements Serializable{

    private String accountDetailId;
    private String amountId;
    /**
     * The int codes default to 0 when never set, so a 0 cannot be told apart from a value that was
     * never supplied.
     */
    private int capitalStatu;
    /**
     * Kept as text, so no numeric parsing happens here; a caller needing arithmetic must parse it
     * and handle null or malformed strings.
     */
    private String amount;
    private int amountStatu;
    /**
     * Also text, unlike the long createTime in Reward, so its format is whatever the source
     * supplied.
     */
    private String createTime;
    private String payBody;
    private int amountSource;
    private String payOrderNo;
    private int payType;
    private String cashName;
    private String cashAccount;
    private String cashProf;
    /**
     * Defaults to false; with the isMeFlag getter it follows the JavaBeans boolean pattern, so
     * bean-based mappers see a property named meFlag.
     */
    private boolean meFlag;

    public boolean isMeFlag() {
        return meFlag;
    }

    public void setMeFlag ( boolean meFlag ) {
        this.meFlag = meFlag;
    }

    public String getAccountDetailId() {
        return accountDetailId;
    }

    public void setAccountDetailId( String accountDetailId ) {
        this.accountDetailId = accountDetailId;
    }

    public String getAmountId() {
        return amountId;
    }

    public void setAmountId( String amountId ) {
        this.amountId = amountId;
    }

    public int getCapitalStatu() {
        return capitalStatu;
    }

    public void setCapitalStatu( int capitalStatu ) {
        this.capitalStatu = capitalStatu;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount( String amount ) {
        this.amount = amount;
    }

    public int getAmountStatu() {
        return amountStatu;
    }

    public void setAmountStatu( int amountStatu ) {
        this.amountStatu = amountStatu;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime( String createTime ) {
        this.createTime = createTime;
    }

    public String getPayBody() {
        return payBody;
    }

    public void setPayBody( String payBody ) {
        this.payBody = payBody;
    }

    public int getAmountSource() {
        return amountSource;
    }

    public void setAmountSource( int amountSource ) {
        this.amountSource = amountSource;
    }

    public String getPayOrderNo() {
        return payOrderNo;
    }

    public void setPayOrderNo( String payOrderNo ) {
        this.payOrderNo = payOrderNo;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType( int payType ) {
        this.payType = payType;
    }

    public String getCashName() {
        return cashName;
    }

    public void setCashName( String cashName ) {
        this.cashName = cashName;
    }

    public String getCashAccount() {
        return cashAccount;
    }

    public void setCashAccount( String cashAccount ) {
        this.cashAccount = cashAccount;
    }

    public String getCashProf() {
        return cashProf;
    }

    public void setCashProf( String cashProf ) {
        this.cashProf = cashProf;
    }
}

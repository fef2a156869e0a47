/*
 * Payment SDK contract: start a purchase by item index, consume the last purchase, and report
 * owned purchases again.
 */
package com.alsalin.SDK;

public interface IPayFunc extends ICommonFunc{
    public void pay(int index,String price,String currencyFormat);
    public void doConsumeGoods();
    public void doAutoRebuyGoods();

}

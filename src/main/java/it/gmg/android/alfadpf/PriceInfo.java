package it.gmg.android.alfadpf;

/**
 * The prices of one product: the regular price and, when an offer costs less, the promo price.
 */
public final class PriceInfo {
    public final String regularPrice;
    public final String promoPrice;
    public final long regularMicros;
    public final long promoMicros;
    public final String currencyCode;
    public final boolean onSale;

    public PriceInfo(String regularPrice, String promoPrice, long regularMicros, long promoMicros, String currencyCode, boolean onSale) {
        this.regularPrice = regularPrice;
        this.promoPrice = promoPrice;
        this.regularMicros = regularMicros;
        this.promoMicros = promoMicros;
        this.currencyCode = currencyCode;
        this.onSale = onSale;
    }
}

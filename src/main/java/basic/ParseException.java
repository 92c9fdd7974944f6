/*
 * Unchecked parse error that carries two ints, zeile and spalte, which getPos formats as
 * (zeile:spalte), e.g. (3:14).
 */
package basic;

public class ParseException extends IllegalArgumentException {

    private int zeile, spalte;

    public ParseException(String message, int zeile, int spalte) {
        super(message);
        this.zeile = zeile;
        this.spalte = spalte;
    }

    public int getZeile() {
        return zeile;
    }

    public int getSpalte() {
        return spalte;
    }

    public String getPos() {
        return "("+zeile+":"+spalte+")";
    }
}

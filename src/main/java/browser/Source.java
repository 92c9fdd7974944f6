/*
 * Supplies text for parsing and accepts a line-and-column cursor position.
 */
package browser;

import java.io.BufferedReader;

public interface Source {

	public BufferedReader getSourceText();
	
	public void putCursor(int zeile, int spalte);

}

package basic;

import java.io.File;

import javax.swing.filechooser.FileFilter;

  /**
   * File chooser filter for construction text files.
   */
  public class KonFilter extends FileFilter {
    
    private static final String text = "Konstruktionstext";

    public KonFilter() {
    }

    //Accept folders, .txt files and all names without an extension.
    public boolean accept(File file) {
        String ext = file.getName();
        // A name with no dot at all is accepted, as are names ending in ".txt".
        return file.isDirectory() || ext.endsWith(".txt") || ext.indexOf('.')<0;
    }
    
    //The description of this filter
    public String getDescription() {
        return text;
    }
}

/*
 * Appends one piece of text to a StringBuffer: either a fixed string, or parameter nr of an
 * AbstractDependent formatted by a DecimalFormat. An empty or invalid pattern falls back to
 * DF_ERR, which turns 12.34 into %12.3%.
 */
package view;

import basic.AbstractDependent;

import java.text.DecimalFormat;
import java.text.FieldPosition;

public class FormParam {
  public static final DecimalFormat DF_ERR=new DecimalFormat("'%'0.0'%'");
  private static final FieldPosition POS=new FieldPosition(0);

  DecimalFormat form=DF_ERR;
  AbstractDependent toshow=null;
  int nr;
  String defParam;

  public FormParam(AbstractDependent toshow,int nr,String format) {
    this.toshow=toshow;
    this.nr=nr;
    if (format.length()>0)
      try { form=new DecimalFormat(format); }
      catch (Exception e) { form=DF_ERR; }
  }
  public FormParam(String defParam) { this.defParam=defParam; }

  public void appendFormedParam(StringBuffer sb) {
    if (toshow==null) sb.append(defParam);
    else form.format(toshow.getParam(nr),sb,POS);
  }
}

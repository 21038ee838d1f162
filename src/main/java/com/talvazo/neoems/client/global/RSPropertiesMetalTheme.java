package com.talvazo.neoems.client.global;

import java.awt.Font;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.metal.DefaultMetalTheme;

/**
 * This class is able to load the UI image from a property file. This would allow
 * the users to define their own theme for the applications.
 *
 * The file format for loading the LAF information
 *
 * ### Fonts
 * CONTROL_FONT=Monospaced,PLAIN,20
 * SYSTEM_FONT=Serif,BOLD,20
 * USER_FONT=SansSerif,BOLD,18
 * SUB_FONT=SansSerif,PLAIN,15
 * WINDOW_TITLE_FONT=APPLET,ITALIC,38
 * MENU_FONT=SANSSERIF,ITALIC,28
 * ## Colors
 * PRIMARY1= 99,102,153
 * PRIMARY2=150,150,180
 * PRIMARY3=204,204,255
 * SECONDARY1=153,153,153
 * SECONDARY2=204,204,204
 * SECONDARY3=255,255,255
 * BLACK=0,0,255
 * WHITE=0,255,255
 *
*/
public class RSPropertiesMetalTheme extends DefaultMetalTheme 
{
    /**
     * Single shared theme. Only the first call to instance builds it, so the stream passed then
     * decides every value from then on. getInstance returns null until that first call.
     */
    private static RSPropertiesMetalTheme m_instanceRef  = null ;
    private String m_name = "Custom Theme";
    //---------------------------------------------------------------------------------------
    // All the colors possible in the theme
    //---------------------------------------------------------------------------------------
    private ColorUIResource m_primary1 ;
    private ColorUIResource m_primary2 ;
    private ColorUIResource m_primary3 ;
    private ColorUIResource m_secondary1 ;
    private ColorUIResource m_secondary2 ;
    private ColorUIResource m_secondary3 ;
    private ColorUIResource m_black;
    private ColorUIResource m_white ;
    //---------------------------------------------------------------------------------------
    // All the fonts possible in the theme
    //---------------------------------------------------------------------------------------
    private FontUIResource m_controlFont ;
    private FontUIResource m_systemFont  ;
    private FontUIResource m_userFont ;
    private FontUIResource m_subtextFont ;
    private FontUIResource m_menuFont;
    private FontUIResource m_winTitleFont ;
    /**
     * Defaults must be copied before the file is read, so any key the file omits keeps the
     * DefaultMetalTheme value instead of null.
     */
    private RSPropertiesMetalTheme(InputStream in)
    {
        initColors() ;
        loadProperties(in) ;
    }
    private void initColors()
    {
        // super is required here: this class overrides these getters, and an unqualified call
        // would return the still-null field rather than the inherited default.
        m_primary1    = super.getPrimary1() ;
        m_primary2    = super.getPrimary2() ;
        m_primary3    = super.getPrimary3() ;
        m_secondary1  = super.getSecondary1() ;
        m_secondary2  = super.getSecondary2() ;
        m_secondary3  = super.getSecondary3() ;
        m_black       = super.getBlack() ;
        m_white       = super.getWhite() ;
        m_controlFont = super.getControlTextFont() ;
        m_systemFont  = super.getSystemTextFont() ;
        m_userFont    = super.getUserTextFont() ;
        m_subtextFont = super.getSubTextFont() ;
        m_menuFont    = super.getMenuTextFont() ;
        m_winTitleFont= super.getWindowTitleFont() ;
    }
    /**
     * Later calls return the existing theme and never read their stream. The stream is not closed
     * here; the caller keeps ownership of it.
     */
    public static RSPropertiesMetalTheme instance(InputStream in)
    {
        if (m_instanceRef == null)
        {
            m_instanceRef  = new RSPropertiesMetalTheme(in) ;
        }
        return m_instanceRef ;
    }
    public static RSPropertiesMetalTheme getInstance()
    {
        return m_instanceRef ;
    }
    public FontUIResource getControlTextFont() {
              return m_controlFont ;
        }
    public FontUIResource getSystemTextFont() {
              return m_systemFont ;
        }
    public FontUIResource getUserTextFont() {
              return m_userFont ;
        }
    public FontUIResource getMenuTextFont() {
              return m_menuFont ;
        }
    public FontUIResource getWindowTitleFont() {
              return m_winTitleFont ;
        }
    public FontUIResource getSubTextFont() {
              return m_subtextFont ;
        }
    public String getName()
    {
       return m_name ;
    }
   /**
    * Returns m_primary1.
    * @return ColorUIResource
    */
    public ColorUIResource getPrimary1() {
        return m_primary1;
    }
   /**
    * Returns m_primary2.
    * @return ColorUIResource
    */
    public ColorUIResource getPrimary2() {
        return m_primary2;
    }
   /**
    * Returns m_primary3.
    * @return ColorUIResource
    */
    public ColorUIResource getPrimary3() {
        return m_primary3;
    }
   /**
    * Returns m_secondary1.
    * @return ColorUIResource
    */
    public ColorUIResource getSecondary1() {
        return m_secondary1;
    }
   /**
    * Returns m_secondary2.
    * @return ColorUIResource
    */
    public ColorUIResource getSecondary2() {
        return m_secondary2;
    }
   /**
    * Returns m_secondary3.
    * @return ColorUIResource
    */
    public ColorUIResource getSecondary3() {
        return m_secondary3;
    }
   /**
    * Returns m_black.
    * @return ColorUIResource
    */
    public ColorUIResource getBlack() {
        return m_black;
    }
   /**
    * Returns m_white.
    * @return ColorUIResource
    */
    public ColorUIResource getWhite() {
        return m_white;
    }
   /**
    * Sets the m_controlFont.
    * @param m_controlFont The m_controlFont to set
    */
    public void setControlTextFont(FontUIResource m_controlFont) {
        this.m_controlFont = m_controlFont;
    }
   /**
    * Sets the m_systemFont.
    * @param m_systemFont The m_systemFont to set
    */
    public void setSystemTextFont(FontUIResource m_systemFont) {
        this.m_systemFont = m_systemFont;
    }
   /**
    * Sets the m_userFont.
    * @param m_userFont The m_userFont to set
    */
    public void setUserTextFont(FontUIResource m_userFont) {
        this.m_userFont = m_userFont;
    }
   /**
    * Sets the m_menuFont.
    * @param m_menuFont The m_menuFont to set
    */
    public void setMenuTextFont(FontUIResource m_menuFont) {
        this.m_menuFont = m_menuFont;
    }
   /**
    * Sets the m_winTitleFont.
    * @param m_winTitleFont The m_winTitleFont to set
    */
    public void setWindowTitleFont(FontUIResource m_winTitleFont) {
        this.m_winTitleFont = m_winTitleFont;
    }
   /**
    * Sets the m_subtextFont.
    * @param m_subtextFont The m_subtextFont to set
    */
    public void setSubTextFont(FontUIResource m_subtextFont) {
        this.m_subtextFont = m_subtextFont;
    }
   /**
    * Sets the m_primary1.
    * @param m_primary1 The m_primary1 to set
    */
    public void setPrimary1(ColorUIResource m_primary1) {
        this.m_primary1 = m_primary1;
    }
   /**
    * Sets the m_primary2.
    * @param m_primary2 The m_primary2 to set
    */
    public void setPrimary2(ColorUIResource m_primary2) {
        this.m_primary2 = m_primary2;
    }
   /**
    * Sets the m_primary3.
    * @param m_primary3 The m_primary3 to set
    */
    public void setPrimary3(ColorUIResource m_primary3) {
        this.m_primary3 = m_primary3;
    }
   /**
    * Sets the m_secondary1.
    * @param m_secondary1 The m_secondary1 to set
    */
    public void setSecondary1(ColorUIResource m_secondary1) {
        this.m_secondary1 = m_secondary1;
    }
   /**
    * Sets the m_secondary2.
    * @param m_secondary2 The m_secondary2 to set
    */
    public void setSecondary2(ColorUIResource m_secondary2) {
        this.m_secondary2 = m_secondary2;
    }
   /**
    * Sets the m_secondary3.
    * @param m_secondary3 The m_secondary3 to set
    */
    public void setSecondary3(ColorUIResource m_secondary3) {
        this.m_secondary3 = m_secondary3;
    }
   /**
    * Sets the m_black.
    * @param m_black The m_black to set
    */
    public void setBlack(ColorUIResource m_black) {
        this.m_black = m_black;
    }
   /**
    * Sets the m_white.
    * @param m_white The m_white to set
    */
    public void setWhite(ColorUIResource m_white) {
        this.m_white = m_white;
    }
    /**
     * A read error is only printed. Keys loaded before it still apply and all others keep their
     * defaults. Keys are matched exactly, so "primary1" is ignored.
     */
    private void loadProperties(InputStream in)
    {
             Properties p = new Properties() ;
             try
             {
                 p.load(in) ;
             }
             catch(IOException ex)
             {
                 System.out.println(ex) ;
             }
             // THEME_NAME is optional and becomes getName(); without it the name stays "Custom
             // Theme".
             Object tmp = p.get("THEME_NAME") ;
             if (tmp != null)
             {
                 m_name = tmp.toString() ;
             }
             String tmp2 = null ;
             // A key that is present always replaces the default, even when its value fails to
             // parse. parseColor then yields black or the components read so far.
             tmp = p.get("PRIMARY1") ;
             if (tmp != null)
             {
                 tmp2 = tmp.toString() ;
                 m_primary1 = parseColor(tmp2) ;
             }
             tmp = p.get("PRIMARY2") ;
             if (tmp != null)
             {
                 tmp2 = tmp.toString() ;
                 m_primary2 = parseColor(tmp2) ;
             }
             tmp = p.get("PRIMARY3") ;
             if (tmp != null)
             {
                 tmp2 = tmp.toString() ;
                 m_primary3 = parseColor(tmp2) ;
             }
             tmp = p.get("SECONDARY1") ;
             if (tmp != null)
             {
                 tmp2 = tmp.toString() ;
                 m_secondary1 = parseColor(tmp2) ;
             }
             tmp = p.get("SECONDARY2") ;
             if (tmp != null)
             {
                 tmp2 = tmp.toString() ;
                 m_secondary2 = parseColor(tmp2) ;
             }
             tmp = p.get("SECONDARY3") ;
             if (tmp != null)
             {
                 tmp2 = tmp.toString() ;
                 m_secondary3 = parseColor(tmp2) ;
             }
             tmp = p.get("BLACK") ;
             if (tmp != null)
             {
                 tmp2 = tmp.toString() ;
                 m_black = parseColor(tmp2) ;
             }
             tmp = p.get("WHITE") ;
             if (tmp != null)
             {
                 tmp2 = tmp.toString() ;
                 m_white = parseColor(tmp2) ;
             }
             // Fonts
             tmp = p.get("CONTROL_FONT") ;
             // Same rule for fonts: a present but bad value gives SansSerif, BOLD, 12, or keeps
             // whatever tokens parsed before the error.
             if (tmp != null)
             {
                 tmp2 = tmp.toString() ;
                 m_controlFont = parseFont(tmp2) ;
             }
             tmp = p.get("SYSTEM_FONT") ;
             if (tmp != null)
             {
                 tmp2 = tmp.toString() ;
                 m_systemFont = parseFont(tmp2) ;
             }
             tmp = p.get("USER_FONT") ;
             if (tmp != null)
             {
                 tmp2 = tmp.toString() ;
                 m_userFont = parseFont(tmp2) ;
             }
             tmp = p.get("SUB_FONT") ;
             if (tmp != null)
             {
                 tmp2 = tmp.toString() ;
                 m_subtextFont = parseFont(tmp2) ;
             }
             tmp = p.get("MENU_FONT") ;
             if (tmp != null)
             {
                 tmp2 = tmp.toString() ;
                 m_menuFont = parseFont(tmp2) ;
             }
             tmp = p.get("WINDOW_TITLE_FONT") ;
             if (tmp != null)
             {
                 tmp2 = tmp.toString() ;
                 m_winTitleFont = parseFont(tmp2) ;
             }
    }
        /**
         * Expects "r,g,b", e.g. "99,102,153" gives (99,102,153). Tokens are not trimmed, so "99,
         * 102,153" stops at " 102" and gives (99,0,0). A missing token stops parsing the same way,
         * and tokens after the third are ignored.
         */
        private ColorUIResource parseColor(String s)
        {
             int r = 0  ;
             int g = 0 ;
             int b = 0  ;
             StringTokenizer t = null ;
             try
             {
                  t = new StringTokenizer(s, ",") ;
                  r = Integer.parseInt(t.nextToken()) ;
                  g = Integer.parseInt(t.nextToken()) ;
                  b = Integer.parseInt(t.nextToken()) ;
             }
             catch(Exception ex)
             {
                 System.out.println(ex) ;
                 System.out.println("Couldn't parse color :" + s);
             }
             // This is outside the try. A component outside 0..255 makes the Color constructor
             // throw IllegalArgumentException out of loadProperties and the constructor.
             return new ColorUIResource(r, g, b) ;
      }
       /**
        * Expects "name,style,size", e.g. "SansSerif,PLAIN,15". If a token is missing or the size
        * is not an integer, earlier tokens are kept and the rest default, so "Serif,PLAIN" gives
        * Serif, PLAIN, 12.
        */
       private FontUIResource parseFont(String s)
       {
             String name = "SansSerif" ;
             String style = "BOLD" ;
             int size = 12 ;
             StringTokenizer t = null ;
             try
             {
                  t = new StringTokenizer(s, ",") ;
                  name =  t.nextToken() ;
                  style = t.nextToken() ;
                  size = Integer.parseInt(t.nextToken()) ;
             }
             catch(Exception ex)
             {
                 System.out.println(ex) ;
                 System.out.println("Couldn't parse font :" + s);
             }
             // The style is "BOLD" for default
             int sty = Font.BOLD ;
             if (style.equals("PLAIN"))
             {
                 sty = Font.PLAIN  ;
             }
             if (style.equals("ITALIC"))
             {
                 sty = Font.ITALIC  ;
             }
            // Font accepts an unknown family name and substitutes the default "Dialog" family.
            return new FontUIResource(name, sty, size) ;
       }



}

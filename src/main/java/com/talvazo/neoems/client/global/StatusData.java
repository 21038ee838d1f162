package com.talvazo.neoems.client.global;

import java.util.Vector;

/**
 * Progress of one keyed operation. A new instance always starts at START. setStatus accepts any
 * int, not only FAILED, SUCCESS or START.
 */
public class StatusData
{
     private String  m_key = "";
     public static final int FAILED = 0 ;
     public static final int SUCCESS = 1 ;
     public static final int START = 2 ;
     private int     m_status ;
     private String  m_operation ="" ;
     private Vector  m_object  = null ; // Some object to send on
     private String  m_date  = "" ;
     private String  m_desc  = "" ;

      /**
       * A null vector becomes an empty one, so getObject never returns null. A given vector is
       * stored as is, so later changes by the caller show here.
       */
      public StatusData(String key, String oper, Vector obj)
      {
          m_key = key ;
          m_status = START ;
          m_operation = oper ;
          if (obj == null)
          {
               m_object = new Vector() ;
          }
          else
          {
              m_object = obj ;
          }
      }
      public StatusData(String key, String oper)
      {
         this(key, oper, new Vector()) ;
      }
      /**
       * Returns m_key.
       * @return String
       */
       public String getKey() {
           return m_key;
       }
      /**
       * Returns m_date.
       * @return String
       */
       public String getDate() {
          return m_date;
       }
   /**
    * Sets the m_date.
    * @param m_date The m_date to set
    */
   public void setDate(String m_date) {
       this.m_date = m_date;
   }

     /**
      * Returns m_operation.
      * @return String
      */
      public String getOperation() {
          return m_operation;
      }
        /**
         * Returns m_object.
         * @return Vector
         */
         public Vector getObject() {
             return m_object;
         }
       /**
        * Returns m_desc.
        * @return String
        */
        public String getDesc() {
            return m_desc;
        }
    /**
     * Sets the m_desc.
     * @param m_desc The m_desc to set
     */
    public void setDesc(String m_desc) {
      this.m_desc = m_desc;
    }
    public void setMessage(String msg) {
      setDesc(msg);
    }
      /**
       * Returns m_status.
       * @return int
       */
      public int getStatus() {
          return m_status;
      }
   /**
    * Sets the m_status.
    * @param m__status The status to set
    */
    public void setStatus(int m__status) {
        this.m_status = m__status;
    }
    public void setStatusCode(int code) {
        setStatus(code);
    }
}

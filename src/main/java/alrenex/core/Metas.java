package alrenex.core;

import browsersql5_v1.BrowserSQL5;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

/**
 * Clase de metadatos de la aplicación, se encarga de manejar y gestionar la información del schema de la base de datos 
 * @see Connection Connection
 * @see ResultSet ResultSet
 * @see SQLException SQLException
 */
//****************************************************************************************************************************************************
public class Metas {
    /**
     * Each query method reads the list of tables afresh into resultadoM and moves it to the end,
     * so one call does not leave the next without rows.
     */
    DatabaseMetaData misMetas= null;      
    Connection miConexion=null;     
    String bd, cat;
    ResultSet resultadoM, resultadoContenido;
   
    //------------------------------------------------------------------------------------------------------------------------------
    // 	Constructor por defecto
    //------------------------------------------------------------------------------------------------------------------------------ 
    /**
     * Constructor por defecto
     */    
    public Metas() {
        try {
            // Requires a prior successful Conectar. With no connection getConexion returns null
            // and getMetaData throws NullPointerException, which is not caught here.
            miConexion=Conectar.getConexion();
            misMetas=miConexion.getMetaData();
            cat=miConexion.getCatalog();
            bd=Conectar.getBaseDatos();
            // The database name from the connection string is passed as both catalog and schema
            // pattern. Null table pattern and null types list every table.
            resultadoM=misMetas.getTables(bd, bd, null, null);           
        } catch (SQLException ex) {
            String mensajeExcepcion = "Failed to read Metadata Database: \n" + ex.getMessage() + "\nLocation: " + ex.getLocalizedMessage();	 
            JOptionPane.showMessageDialog(BrowserSQL5.panelSuperior, mensajeExcepcion, "Exception!", JOptionPane.ERROR_MESSAGE);
            Logger.getLogger(UsarConexion.class.getName()).log(Level.SEVERE, null, ex);
        }
    } 
    
    //------------------------------------------------------------------------------------------------------------------------------
    // Métodos get
    //------------------------------------------------------------------------------------------------------------------------------ 
    /**
     * Obtiene el nombre de la base de datos
     * @return Nombre de la base de datos
     */     
    public String getDataBase () {
        return bd;
    }
    /**
     * Obtiene el catálogo de la base de datos
     * @return Catálogo de la base de datos
     */     
    public String getCatalogo () {
        return cat;
    } 
    /**
     * Obtiene los metadatos de la base de datos
     * @return Un Result Set con los metadatos de la base de datos
     */        
    public ResultSet getMetadatosDB () {
        return this.resultadoM;
    }    
    /**
     * Obtiene el nombre de las tablas
     * @return Los nombres de las tablas
     */          
    public String getNombresTablas ()  {	
        // One name (TABLE_NAME, column 3) a line. Stays empty when the database has no tables.
        String cadena="";
        try {
             resultadoM=misMetas.getTables(bd, bd, null, null);
             while(this.resultadoM.next()){
            	cadena+=resultadoM.getString(3) + "\n";
            }
        }
        catch (SQLException ex) {
             String mensajeExcepcion = "Failed to read Metadata Database: \n" + ex.getMessage() + "\nLocation: " + ex.getLocalizedMessage();	 
             JOptionPane.showMessageDialog(BrowserSQL5.panelSuperior, mensajeExcepcion, "Exception!", JOptionPane.ERROR_MESSAGE);
             Logger.getLogger(UsarConexion.class.getName()).log(Level.SEVERE, null, ex);
        }       
        return cadena;
    } 
    /**
     * Obtiene el nombre de las tablas y sus columnas
     * @return Los nombres de las tablas y sus columnas
     */           
    public ResultSet getContenidoTablas ()  {        
        try { 
            resultadoM=misMetas.getTables(bd, bd, null, null);
            while (resultadoM.next()){
                // Repeated once per table, the last result kept. Null is returned when the
                // database has no tables.
                resultadoContenido = misMetas.getColumns(bd, bd, null, null); // 1: nombre (BD) 2: owner 3:null (todas las tablas) 4: null(todos)?
            }
        } catch (SQLException ex) {
            String mensajeExcepcion = "Failed to read Metadata Database: \n" + ex.getMessage() + "\nLocation: " + ex.getLocalizedMessage();	 
            JOptionPane.showMessageDialog(BrowserSQL5.panelSuperior, mensajeExcepcion, "Exception!", JOptionPane.ERROR_MESSAGE);
            Logger.getLogger(UsarConexion.class.getName()).log(Level.SEVERE, null, ex);
        }  
        return resultadoContenido;
    } 

    /**
     * Obtiene las claves primarias de la base de datos asociada
     * @param nombre El nombre de la tabla
     * @return Las claves primarias de la tabla
     */     
    public ResultSet getClavesPrimarias (String nombre)  {         
        ResultSet resultadoPK=null;
        try {
            resultadoM=misMetas.getTables(bd, bd, null, null);
            while(resultadoM.next()){
                 // The query does not use the current row, so each pass repeats it and the last
                 // result is kept. Null when the database has no tables. A null schema does not
                 // narrow the search.
                 resultadoPK= misMetas.getPrimaryKeys(bd, null, nombre);
            }
         }
         catch (SQLException ex) {
                String mensajeExcepcion = "Failed to read Metadata Database: \n" + ex.getMessage() + "\nLocation: " + ex.getLocalizedMessage();	 
                JOptionPane.showMessageDialog(BrowserSQL5.panelSuperior, mensajeExcepcion, "Exception!", JOptionPane.ERROR_MESSAGE);
                Logger.getLogger(UsarConexion.class.getName()).log(Level.SEVERE, null, ex);
         } 
         return resultadoPK;
    }
    /**
     * Obtiene las claves foráneas de la base de datos asociada
     * @param nombre El nombre de la tabla
     * @return Las claves foráneas de la tabla
     */     
    public ResultSet getClavesForaneas (String nombre)  {
        ResultSet resultadoFK=null; 
        try {
                resultadoM=misMetas.getTables(bd, bd, null, null);
                while(resultadoM.next()){
                    // getImportedKeys is repeated once per table, and null is returned when the
                    // database has no tables.
                    resultadoFK= misMetas.getImportedKeys(bd, null, nombre);
                }
        } catch (SQLException ex) {
                String mensajeExcepcion = "Failed to read Metadata Database: \n" + ex.getMessage() + "\nLocation: " + ex.getLocalizedMessage();	 
                JOptionPane.showMessageDialog(BrowserSQL5.panelSuperior, mensajeExcepcion, "Exception!", JOptionPane.ERROR_MESSAGE);
                Logger.getLogger(UsarConexion.class.getName()).log(Level.SEVERE, null, ex);
         }	
         return resultadoFK;		
     }
     /**
     * Obtiene las columnas de la tabla indicada por el parámetro
     * @param nombre del Nombre de la tabla a consultar
     * @return Las columnas de la tabla indicada por el parámetro
     */        
     public ResultSet getTablaColumnas (String nombre)  {
            ResultSet resultadoCols=null; 
        try {
            resultadoM=misMetas.getTables(bd, bd, null, null);
            while(resultadoM.next()){
                // Repeated once per table. Null when the database has no tables.
                resultadoCols =misMetas.getColumns(bd, bd, nombre, null);
            }
        } 
        catch (SQLException ex) {
            String mensajeExcepcion = "Failed to read Metadata Database: \n" + ex.getMessage() + "\nLocation: " + ex.getLocalizedMessage();	 
            JOptionPane.showMessageDialog(BrowserSQL5.panelSuperior, mensajeExcepcion, "Exception!", JOptionPane.ERROR_MESSAGE);
            Logger.getLogger(UsarConexion.class.getName()).log(Level.SEVERE, null, ex);
        }     	
        return resultadoCols;		
    }
    /**
     * Obtiene la cantidad de filas en la consulta a la base de datos
     * @return El total de las filas devueltas en la consulta
     */       
    public int cantidadFilas() {
        int ctos=0;
        try {
             // Counts the tables row by row, as metadata result sets are often forward only.
             resultadoM=misMetas.getTables(bd, bd, null, null);
             while(resultadoM.next()) ctos++;
        }
        catch (SQLException ex) {
             String mensajeExcepcion = "Failed to read Metadata Database: \n" + ex.getMessage() + "\nLocation: " + ex.getLocalizedMessage();	 
             JOptionPane.showMessageDialog(BrowserSQL5.panelSuperior, mensajeExcepcion, "Exception!", JOptionPane.ERROR_MESSAGE);
             Logger.getLogger(UsarConexion.class.getName()).log(Level.SEVERE, null, ex);
        }     
        return ctos;
    }   
}//Class

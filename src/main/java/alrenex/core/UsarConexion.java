package alrenex.core;

/**
 * Clase que da nombre al registro (Logger) de los errores de metadatos; Metas solo usa su nombre
 */
//****************************************************************************************************************************************************
public class UsarConexion {
}

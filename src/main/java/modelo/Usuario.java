/*
 * JPA entity storing a user name, its primary key, and password.
 */
package modelo;

import javax.persistence.Entity;
import javax.persistence.Id;

@Entity
public class Usuario {

	@Id
	private String nombreUsuario;
	private String contraseña;
}

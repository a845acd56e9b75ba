/*
 * Seeds one user through JPA, then checks that ServiceLogin accepts the stored password, rejects a
 * wrong or empty one, and still accepts it under concurrent calls.
 */
package servicios;

import static org.junit.Assert.*;

import java.util.Collections;
import java.util.concurrent.*;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import org.junit.Test;

public class ServiceLoginTest {

	@Test
	public void login() throws Exception {
		EntityManagerFactory emf = Persistence.createEntityManagerFactory("Factura_Digital_JPA");
		EntityManager em = emf.createEntityManager();
		em.getTransaction().begin();
		// MERGE inserts or updates by key, so rerunning the test does not fail on a duplicate
		// user.
		em.createNativeQuery("MERGE INTO Usuario (nombreUsuario, contraseña) VALUES (?, ?)")
				.setParameter(1, "ana").setParameter(2, "clave").executeUpdate();
		// The commit must come before login so that the seeded row is visible.
		em.getTransaction().commit();
		em.close();
		emf.close();

		ServiceLogin servicio = new ServiceLogin();
		assertTrue(servicio.login("ana", "clave"));
		assertFalse(servicio.login("ana", "otra"));
		assertFalse(servicio.login("", ""));

		// Eight identical calls share one servicio across four threads; invokeAll waits for all of
		// them, and each get rethrows any failure.
		for (Future<Boolean> f : Executors.newFixedThreadPool(4).invokeAll(Collections.nCopies(8, (Callable<Boolean>) () -> servicio.login("ana", "clave"))))
			assertTrue(f.get());
	}
}

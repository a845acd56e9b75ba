/*
 * Checks a user name and password against stored Usuario entities through JPA, building the static
 * factory and entity manager at the start of each login and tearing them down afterwards. login
 * holds the class lock, so only one caller at a time creates, queries and closes this shared
 * state.
 */
package servicios;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.persistence.Query;

public class ServiceLogin {

	private static EntityManagerFactory entityManagerFactory = null;
	private static EntityManager em = null;

	Method method;

	public boolean login(String userName, String pass) throws Exception, IllegalArgumentException, InvocationTargetException {

		synchronized (ServiceLogin.class) {
			startEntityManagerFactory();

			String jpql = "SELECT t FROM Usuario t WHERE t.nombreUsuario=:nombreUsuario and t.contraseña=:contraseña";

			try {
				Query query = em.createQuery(jpql);
				query.setParameter("nombreUsuario", userName);
				query.setParameter("contraseña", pass);

				// Any number of matching rows counts as success; only an empty result returns
				// false.
				if(query.getResultList().size() == 0) {
					return false;
				}
				return true;
			} finally {
				// Runs even when the query throws, leaving the factory null so the next login
				// builds a fresh one.
				stopEntityManagerFactory();
			}
		}
	}

	// METODO ENTITY MANAGER FACTORY 

	public static void startEntityManagerFactory() {
		if (entityManagerFactory == null) {
			try {
				entityManagerFactory = Persistence.createEntityManagerFactory("Factura_Digital_JPA");
				em = entityManagerFactory.createEntityManager();
			} catch (Exception e) {
				e.printStackTrace();
				throw e;
			}
		}
	}

	public static void stopEntityManagerFactory() {
		if (entityManagerFactory != null) {
			if (entityManagerFactory.isOpen()) {
				try {
					entityManagerFactory.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Resetting the factory to null below makes startEntityManagerFactory recreate both
			// the factory and the manager.
			em.close();
			entityManagerFactory = null;
		}
	}
}

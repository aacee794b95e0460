package ca.mcgill.mcb.bias.website.common.action;

import ca.mcgill.mcb.bias.website.common.form.ViewForm;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.metadata.ClassMetadata;

/**
 * Presents a particular object as a presentable form.
 */

public class ViewAction extends BaseAction {

	/**
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return Action forward
	 */
	public ActionForward execute(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response) {

		// To get Hibernate session
		Session session = null;
		SessionFactory sessionFactory = null;

		// Extract attributes we'll need
		ViewForm viewForm = (ViewForm) form;
		Class c = null;
		ActionMessages errors = new ActionMessages();
		Object object = null;
		Transaction tx = null;

		try {
			// Set the hibernate class
			c = Class.forName("ca.mcgill.mcb.bias.hibernate." + viewForm.getType());

			// Set 'type' and 'path length' for view
			request.setAttribute("type", viewForm.getType());
			request.setAttribute("pathlength", "ca.mcgill.mcb.bias.hibernate.".length());

			// Get a Hibernate session and start transaction
			session = getHibernateSession(request);
			if (session == null) {
				errors.add(ActionMessages.GLOBAL_MESSAGE,
						new ActionMessage("error.notlogged"));
				saveErrors(request, errors);
				return mapping.findForward("logon");
			}
			tx = session.beginTransaction();

			// Now we'll set some data, like the Session, Metadata info, object identifier, etc.
			sessionFactory = session.getSessionFactory();
			ClassMetadata classMetadata = sessionFactory.getClassMetadata(c);
			request.setAttribute("classMetadata", classMetadata);
			Integer id = viewForm.getId();

			// Get the object from the DB
			object = getObjectByIdentifier(id, c, session, errors);
			if (object != null) {
				request.setAttribute("object", object);
				// Put the object data into a Map so that JSTL can read it.
				Map<String, Map<String, ?>> objectData = parseHibernateObjectData(
						request, sessionFactory, object, c);
				if (!objectData.isEmpty()) {
					request.setAttribute("objectData", objectData);
				}

				// Log it
				System.out.println("Viewing: Hibernate class is '"
						+ c.getName() + "' and id is set to '" + id + "'.");
			}
			
			// Commit DB transaction
			tx.commit();

			// Catch any Hibernate errors and save to the map
		} catch (ClassNotFoundException cnfe) {
			cnfe.printStackTrace();
			errors.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("error.class_not_found",
					"ca.mcgill.mcb.bias.hibernate." + viewForm.getType()));
		} catch (HibernateException he) {
			he.printStackTrace();
			if (tx != null) {
				tx.rollback();
			}
			errors.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
					"error.hibernate", he));
		} catch (Exception e) {
			e.printStackTrace();
			// Some other error happened...rollback and forward to error page
			if (tx != null) {
				tx.rollback();
			}
			return mapping.findForward("error");
		}

		return redirectToViewPage(mapping, request, errors,	viewForm.getViewPage(), "view");
	}
}

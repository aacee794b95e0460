package ca.mcgill.mcb.bias.website.common.action;

import ca.mcgill.mcb.bias.website.common.form.ChangeCollectionForm;

import java.util.Collection;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.hibernate.EntityMode;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;

public class RemoveFromCollectionAction extends BaseAction {

	/**
	 * Remove the specified object from a collection property of its parent object.
	 * 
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
		ChangeCollectionForm removeFromCollectionForm = (ChangeCollectionForm) form;
		Class c = null;
		Class pc = null;
		ActionMessages errors = new ActionMessages();
		ActionMessages messages = new ActionMessages();
		Object object = null;
		Object parentObject = null;
		Transaction tx = null;

		try {
			// Set the hibernate class
			String className = "ca.mcgill.mcb.bias.hibernate." + removeFromCollectionForm.getType();
			c = Class.forName(className);

			// Set 'type' and 'path length' for view
			request.setAttribute("type", removeFromCollectionForm.getType());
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
			sessionFactory = session.getSessionFactory();

			// Set the parent class
			String parentClassName = "ca.mcgill.mcb.bias.hibernate." + removeFromCollectionForm.getParentType();
			pc = Class.forName(parentClassName);
			Integer parentId = removeFromCollectionForm.getParentId();
			String parentProperty = removeFromCollectionForm.getParentProperty();
			
			// Get the object from the DB
			object = getObjectByIdentifier(
					removeFromCollectionForm.getId(), c, session, errors);
			request.setAttribute("object", object);
			
			// Get the parent object from the DB
			parentObject = getObjectByIdentifier(
					removeFromCollectionForm.getParentId(), pc, session, errors);
			request.setAttribute("parentObject", parentObject);

			// Remove object from the collection
			Collection parentPropertyCollection = (Collection)sessionFactory.getClassMetadata(pc).getPropertyValue(parentObject, parentProperty, EntityMode.POJO);
			parentPropertyCollection.remove(object);
			sessionFactory.getClassMetadata(pc).setPropertyValue(parentObject, parentProperty, parentPropertyCollection, EntityMode.POJO);

			// Commit DB transaction
			tx.commit();

			// Log it
			System.out.println("Removing from collection: Hibernate class is '"
					+ c.getName() + "'. " + "Parent type '" + parentClassName 
					+ "', id '" + parentId
					+ "' and property '" + parentProperty + "'.");
		} // Catch any Hibernate errors and save to the map
		catch (ClassNotFoundException cnfe) {
			cnfe.printStackTrace();
			if (tx != null) {
				tx.rollback();
			}
			errors.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("error.class_not_found",
					cnfe.getMessage()));
		} catch (HibernateException he) {
			he.printStackTrace();
			if (tx != null) {
				tx.rollback();
			}
			// Refresh the DB object to remove changes
			if (object != null) {
				session.refresh(object);
				request.setAttribute("object", object);
				Map<String, Map<String, ?>> objectData = parseHibernateObjectData(
						request, sessionFactory, object, c);
				if (!objectData.isEmpty()) {
					request.setAttribute("objectData", objectData);
				}
			}
			request.setAttribute("confirm", false);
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

		if (!messages.isEmpty()) {
			saveMessages(request, messages);
		}

		return redirectToViewPage(mapping, request, errors, removeFromCollectionForm.getViewPage(),"removefromcollection");
	}
}

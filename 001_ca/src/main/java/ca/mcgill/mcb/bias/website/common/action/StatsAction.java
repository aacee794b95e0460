package ca.mcgill.mcb.bias.website.common.action;

import ca.mcgill.mcb.bias.website.common.form.StatsForm;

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
import org.hibernate.cfg.Configuration;
import org.hibernate.exception.SQLGrammarException;
import org.hibernate.mapping.PersistentClass;
import org.hibernate.metadata.ClassMetadata;

/**
 * Gets a count and basic statistics for a particular type and passes it to the view.
 */

public class StatsAction extends BaseAction {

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
		StatsForm statsForm = (StatsForm) form;
		Class c = null;
		ActionMessages errors = new ActionMessages();
		Object object = null;

		try {
			// Set the hibernate class
			c = Class.forName("ca.mcgill.mcb.bias.hibernate." + statsForm.getType());
			// Set 'type' and 'path length' for view
			request.setAttribute("type", statsForm.getType());
			request.setAttribute("pathlength", "ca.mcgill.mcb.bias.hibernate.".length());
			request.setAttribute("classname", c.getName());

			// Get a Hibernate session
			session = getHibernateSession(request);
			if (session == null) {
				errors.add(ActionMessages.GLOBAL_MESSAGE,
						new ActionMessage("error.notlogged"));
				saveErrors(request, errors);
				return mapping.findForward("logon");
			}

			// Get count of objects in given type
			Integer count = ((Number) session.createQuery(
					"select count(*) from " + c.getName()).uniqueResult()).intValue();

			// Set count to request
			request.setAttribute("count", count);

			// Get sessionFactory and Metadata about class, then set to request
			sessionFactory = session.getSessionFactory();
			ClassMetadata classMetadata = sessionFactory.getClassMetadata(c);
			request.setAttribute("classMetadata", classMetadata);

			// Put the object data into a Map so that JSTL can read it.
			Map<String, Map<String, ?>> objectData = parseHibernateObjectData(
					request, sessionFactory, object, c);
			if (!objectData.isEmpty()) {
				request.setAttribute("objectData", objectData);
			}

			// Add the persistent class configuration if called from stats page
			if (mapping.getPath().equals("/stats")) {
				Configuration cfg = getHibernateConfiguration(request);
				PersistentClass persistentClass = cfg.getClassMapping(c.getName());
				request.setAttribute("persistentClass", persistentClass);				
			}
			

			// Catch any Hibernate errors and save to the map
		} catch (ClassNotFoundException cnfe) {
			cnfe.printStackTrace();
			errors.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("error.class_not_found",
					"ca.mcgill.mcb.bias.hibernate." + statsForm.getType()));
			saveErrors(request, errors);
			return mapping.findForward("stats");
		} catch (SQLGrammarException sqle) {
			sqle.printStackTrace();
			errors.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("error.sql.invalidtype", sqle));
			saveErrors(request, errors);
			return mapping.findForward("typechooser");
		} catch (HibernateException he) {
			he.printStackTrace();
			errors.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
					"error.hibernate", he));
		} catch (Exception e) {
			e.printStackTrace();
			// Some other error happened...forward to error page
			return mapping.findForward("error");
		}

		saveErrors(request, errors);

		if (mapping.getPath().equals("/propertyChooser")) {
			// If called from PropertyChooser action, forward to the property chooser
			return mapping.findForward("propertychooser");
		} else {
			System.out.println("Stats for: Hibernate class is '" + c.getName()
					+ "'.");
			return mapping.findForward("stats");
		}
	}
}

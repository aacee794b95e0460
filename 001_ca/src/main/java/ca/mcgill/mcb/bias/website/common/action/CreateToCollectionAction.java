/*
 * Creates one or more new entities of a requested type and appends them to a collection property
 * of an existing parent entity, all inside one Hibernate transaction. Both class names come from
 * the form's short type names prefixed with the entity package. The parent is loaded by id, and
 * each comma-separated child value string becomes one new instance, filled through
 * saveValuesToHibernateObject and saved. The parent's collection is then read, extended and
 * written back through its class metadata. Failures roll the transaction back and become page
 * errors, except unexpected ones, which go to the generic error page.
 */
package ca.mcgill.mcb.bias.website.common.action;

import ca.mcgill.mcb.bias.website.common.form.ChangeCollectionForm;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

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
import org.hibernate.metadata.ClassMetadata;

/**
 *          Handles the creation of a new child into a list.
 */
public class CreateToCollectionAction extends BaseAction {

	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {

		Session session = null;
		SessionFactory sessionFactory = null;
		ChangeCollectionForm createToCollectionForm = (ChangeCollectionForm) form;

		Class entityClass = null;
		Class parentClass = null;
		ActionMessages errors = new ActionMessages();
		ActionMessages messages = new ActionMessages();
		// Collects every new child so all of them can be added to the parent's collection in one
		// addAll after the loop.
		List objects = new LinkedList();
		Object object = null;
		Object parentObject = null;
		Transaction tx = null;

		try {

			String className = "ca.mcgill.mcb.bias.hibernate."
					+ createToCollectionForm.getType();
			// Class.forName runs before any transaction is opened, so a bad child type reaches the
			// ClassNotFoundException handler with tx still null.
			entityClass = Class.forName(className);

			request
					.setAttribute("type",
							createToCollectionForm.getType());
			// The prefix is 29 characters long; this value is published with the short type name
			// for the view.
			request.setAttribute("pathlength",
					"ca.mcgill.mcb.bias.hibernate.".length());

			session = getHibernateSession(request);
			if (session == null) {
				errors.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
						"error.notlogged"));
				saveErrors(request, errors);
				// The early return happens before a transaction is begun, so nothing needs rolling
				// back.
				return mapping.findForward("logon");
			}

			tx = session.beginTransaction();
			sessionFactory = session.getSessionFactory();

			// We get the Hibernate metadata for this object
			Map<String, Map<String, ?>> objectData;

			ClassMetadata classMetadata = sessionFactory
					.getClassMetadata(entityClass);

			// Metadata is parsed once with no object and reused for every child created below.
			objectData = parseHibernateObjectData(request, sessionFactory,
					null, entityClass);

			String parentClassName = "ca.mcgill.mcb.bias.hibernate."
					+ createToCollectionForm.getParentType();

			parentClass = Class.forName(parentClassName);

			// parentId is only used in the log line after commit.
			Integer parentId = createToCollectionForm.getParentId();
			String parentProperty = createToCollectionForm
					.getParentProperty();

			parentObject = getObjectByIdentifier(createToCollectionForm
					.getParentId(), parentClass, session, errors);
			request.setAttribute("parentObject", parentObject);

			// childProperty is a comma-separated list of property names, e.g. "name,size" gives
			// [name, size]; StringTokenizer drops empty tokens, so "name,,size" gives the same
			// list.
			StringTokenizer st = new StringTokenizer(createToCollectionForm
					.getChildProperty(), ",");
			List<String> childProperties = new LinkedList<String>();

			while (st.hasMoreTokens()) {
				childProperties.add(st.nextToken());
			}

			// Each childValue entry describes one new child; with no entries no child is created
			// and the collection is still written back unchanged.
			if (createToCollectionForm.getChildValue() != null) {
				String[] childValue = createToCollectionForm.getChildValue();

				for (int i = 0; i < childValue.length; i++) {

					// Splits this entry the same way, e.g. "x,1" gives [x, 1]; a blank field as in
					// "x,,1" is dropped rather than kept empty, so this list can be shorter than
					// the property list.
					StringTokenizer stvalues = new StringTokenizer(
							createToCollectionForm.getChildValue()[i],
							",");
					List<String> childValues = new LinkedList<String>();
					while (stvalues.hasMoreTokens()) {

						childValues.add(stvalues.nextToken());
					}

					// We create the object
					object = classMetadata.instantiate(null, EntityMode.POJO);

					// A fresh instance is made per entry; saveValuesToHibernateObject receives
					// both lists and the shared errors, and the loop and save go on whatever it
					// adds there.
					saveValuesToHibernateObject(objectData, classMetadata,
							errors, childProperties, childValues, object,
							session);
					// The parent's set may not cascade: the new child is saved here.
					session.save(object);
					objects.add(object);
				}
			}

			// The collection is fetched from the parent by property name through the parent's
			// metadata, so parentProperty must name a Collection-typed property or the cast fails
			// and the generic error page is shown.
			Collection parentPropertyCollection = (Collection) sessionFactory
					.getClassMetadata(parentClass)
					.getPropertyValue(parentObject, parentProperty,
							EntityMode.POJO);

			parentPropertyCollection.addAll(objects);

			sessionFactory.getClassMetadata(parentClass).setPropertyValue(
					parentObject, parentProperty, parentPropertyCollection,
					EntityMode.POJO);

			// The child saves and the collection change commit together; any exception before this
			// point rolls all of them back.
			tx.commit();

			System.out.println("Creating to collection: Hibernate class is '"
					+ entityClass.getName() + "'. Parent type '"
					+ parentClassName + "', id '" + parentId
					+ "' and property '" + parentProperty + "'.");
		} catch (ClassNotFoundException cnfe) {
			// The type provided as a parameter is incorrect
			cnfe.printStackTrace();

			if (tx != null) {
				tx.rollback();
			}

			// The exception's message is used here, so the text reflects whichever of the child or
			// parent types failed to load.
			errors.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
					"error.class_not_found", cnfe.getMessage()));

		} catch (HibernateException he) {
			// A Hibernate exception has been thrown
			he.printStackTrace();

			if (tx != null) {
				tx.rollback();
			}

			// We have to show Hibernate errors to the user
			errors.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
					"error.hibernate", he));

		} catch (Exception e) {
			e.printStackTrace();

			if (tx != null) {
				tx.rollback();
			}

			// Anything else is unexpected and should be dealt with the generic
			// error page
			return mapping.findForward("error");
		}

		if (!messages.isEmpty()) {
			saveMessages(request, messages);
		}

		// Errors collected anywhere above, including those from loading the parent or filling
		// children, reach the view page under the "createtocollection" name.
		return redirectToViewPage(mapping, request, errors,
				createToCollectionForm.getViewPage(),
				"createtocollection");
	}

}

/*
 * Writes one property of a plate's grid, chosen by the form, into its stored positions. When the
 * form is confirmed, each row and column cell is queried, and the form value under "row~column"
 * sets that cell's interaction or control flag, or sets, creates or removes its bait clone. The
 * plate is then saved and shown as "object".
 */
package ca.mcgill.mcb.bias.website.mythic.action;

import ca.mcgill.mcb.bias.hibernate.mythic.Clone;
import ca.mcgill.mcb.bias.hibernate.mythic.Plate;
import ca.mcgill.mcb.bias.hibernate.mythic.PlatePosition;
import ca.mcgill.mcb.bias.website.mythic.form.PlateForm;

import java.util.Hashtable;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.hibernate.Session;
import org.hibernate.Transaction;

public class EditPlatePositions extends MythicAction {

	public ActionForward execute(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response) {

		Session session = null;
		ActionMessages errors = new ActionMessages();
		Hashtable map = new Hashtable();
		boolean confirm = false;
		Transaction tx = null;

		PlateForm plateForm = (PlateForm)form;

		try {
			// Without a Hibernate session for the request, nothing is changed and the user is sent
			// to log on.
			session = getHibernateSession(request);
			if (session == null) {
				errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("error.notlogged"));
				saveErrors(request, errors);
				return mapping.findForward("logon");
			}

		    tx = session.beginTransaction();

			Integer id = plateForm.getId();
			Plate plate = (Plate)getObjectByIdentifier(id, Plate.class, session, errors);
			confirm = plateForm.getConfirm();
			String property = plateForm.getProperty(); //interaction, control or bait?
			// Nothing is edited unless the form is confirmed and names a property; otherwise the
			// plate is only shown.
			if(confirm == true){
			if(property != null){
				Integer rowCount = plate.getRowCount();
				Integer columnCount = plate.getColumnCount();
				// Rows and columns are counted from 1 up to and including the plate's counts, so
				// an 8 by 12 plate visits 96 cells.
				for(int i=1;i<=rowCount.intValue();i++){
					for(int j=1;j<=columnCount.intValue();j++){
						String query = "FROM PlatePosition WHERE plateId = " + id + " AND column = " + j + " AND row = " + i;
						List<PlatePosition> platePositions = session.createQuery(query).list();

						// Only the first position found at a cell is edited, and an empty list
						// means the cell has no stored position yet.
						if(property.equals("interaction")){
							if (!platePositions.isEmpty()){
								// The form value for row 2, column 3 is read under the key "2~3";
								// 1 sets the flag and any other value clears it.
								int interaction = plateForm.getPlatePositions(""+i+"~"+j);
								PlatePosition currentPlatePosition = (PlatePosition)session.get(PlatePosition.class, platePositions.get(0).getId());
								if(interaction==1)
									currentPlatePosition.setInteraction(1.0);
								else
									currentPlatePosition.setInteraction(0.0);
								session.save(currentPlatePosition);
							}
						}else if(property.equals("control")){
							if (!platePositions.isEmpty()){
								int controlInt = plateForm.getPlatePositions(""+i+"~"+j);
								PlatePosition currentPlatePosition = (PlatePosition)session.get(PlatePosition.class, platePositions.get(0).getId());
								if(controlInt == 1)
									currentPlatePosition.setControl(true);
								else
									currentPlatePosition.setControl(false);
								session.save(currentPlatePosition);
							}
						}else if(property.equals("bait")){
							// For bait, the form value is matched against Clone.userCloneId rather
							// than the clone's database id.
							Integer baitCloneId = plateForm.getPlatePositions(""+i+"~"+j);
							Clone currentClone = null;
							if(Integer.valueOf(baitCloneId).intValue()>0){
								query = "FROM Clone WHERE userCloneId = " + baitCloneId;
								List thisClone = session.createQuery(query).list();
								if(!thisClone.isEmpty())
									currentClone = (Clone)thisClone.get(0);
							}
							// A found clone either replaces the bait of the existing position or
							// gets a new position at this cell with interaction 0.0 and control
							// false.
							if(currentClone != null){
								if (!platePositions.isEmpty()){
									PlatePosition currentPlatePosition = (PlatePosition)session.get(PlatePosition.class, platePositions.get(0).getId());
									currentPlatePosition.setBait(currentClone);
									session.save(currentPlatePosition);
								}else{
									PlatePosition currentPlatePosition = new PlatePosition(new Integer(i),new Integer(j),new Double(0).doubleValue(),new Boolean(false).booleanValue(),currentClone,plate);
									// The new position also goes into the plate's collection, so
									// the plate saved after the walk holds it.
									plate.getPositions().add(currentPlatePosition);
									session.save(currentPlatePosition);
								}
							}else if ((baitCloneId == 0 || baitCloneId == null) && (!platePositions.isEmpty())){
								//delete platePosition
								PlatePosition currentPlatePosition = (PlatePosition)session.get(PlatePosition.class, platePositions.get(0).getId());
								// A value of 0 at an occupied cell takes the position out of the
								// plate's collection before it is deleted.
								plate.getPositions().remove(currentPlatePosition);
								session.delete(currentPlatePosition);
							}
						}//end update bait
					}
				}
				session.save(plate);
		        session.connection().commit();
			}
			}
			request.setAttribute("object", plate);
		    tx.commit();

		} catch (Exception e) {
			// Any failure, including a failed query or save, ends at the "error" forward without a
			// message.
			e.printStackTrace();
			return mapping.findForward("error");
		}
		return mapping.findForward("plate.view.simple");
	}


}

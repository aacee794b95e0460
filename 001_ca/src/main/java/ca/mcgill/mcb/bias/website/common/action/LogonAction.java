/*
 * Handles the log-on form by passing its username and password fields to the inherited
 * initBiasCore; when that returns true, the action forwards to welcome. A false result and a
 * HibernateException both lead back to the logon forward, but only the exception also stores an
 * error message for the page.
 */
package ca.mcgill.mcb.bias.website.common.action;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.action.DynaActionForm;
import org.hibernate.HibernateException;

/**
 * Logs on: creates the web session's BiasCore with the user name and password of the form.
 */
public class LogonAction extends BaseAction
{
    public ActionForward execute(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response)
    {
        // The cast requires the form bean configured for this action to be a DynaActionForm; any
        // other form type throws ClassCastException here.
        DynaActionForm logonForm = (DynaActionForm) form;
        try
        {
            if (initBiasCore(request, logonForm.getString("username"), logonForm.getString("password")))
            {
                return mapping.findForward("welcome");
            }
        }
        catch (HibernateException he)
        {
            ActionMessages errors = new ActionMessages();
            // error.hibernate is a message-resource key, and the exception's message fills its
            // first placeholder.
            errors.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("error.hibernate", he.getMessage()));
            saveErrors(request, errors);
        }
        return mapping.findForward("logon");
    }
}

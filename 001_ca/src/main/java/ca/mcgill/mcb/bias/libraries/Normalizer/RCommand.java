/*
 * Builds the text of an R function call from a function name, an optional assignment target and an
 * ordered list of parameters, and passes line writes on to a FileIO opened on the given file name,
 * or on "Default.txt" when none is given. makeFunctionString only reads the state left by the
 * setters, so the name and any target and parameters must be set before it is called.
 */
package ca.mcgill.mcb.bias.libraries.Normalizer;

public class RCommand
{
    FileIO m_file;
    private String m_functionName;
    private String m_assignVariable;
    /**
     * Decides whether the "target <- " prefix is emitted; clearing it with a null target leaves
     * the previous m_assignVariable in place but unused.
     */
    private boolean m_assignBool = false;

    private java.util.Vector m_parameters = new java.util.Vector(); // Used to store the parameters

    public boolean clearParams() {
        m_parameters.clear();
        return true;
    }

    public String getFile() {
        return m_file.getFileName();
    }

    public RCommand(String fileName)
    {
    	m_file = new FileIO(fileName);
    }

    public RCommand() {
    	m_file = new FileIO("Default.txt");
    }

    public boolean setAssignVariable(String assignName) {
        if(assignName != null) {
            m_assignBool = true;
            m_assignVariable = assignName;
            return true;
        } else {
            m_assignBool = false;
            return false;
        }
    }

    public boolean setFunctionName(String functionName) {
        m_functionName = functionName;
        return true;
    }

    /**
     * Keeps the caller's vector itself, so later addParameter and clearParams calls change that
     * same vector.
     */
    public boolean setParameters(java.util.Vector parameters) {
        m_parameters = parameters;
        return true;
    }

    public boolean addParameter(String parameter) {
        m_parameters.add(parameter);
        return true;
    }

    /**
     * The one-argument form always passes true as noOverwrite.
     */
    public boolean writeLineToFile(String lineToWrite) {
        return m_file.writeLineToFile(lineToWrite, true);
    }

    public boolean writeLineToFile(String lineToWrite, boolean noOverwrite) {
        return m_file.writeLineToFile(lineToWrite, noOverwrite);
    }

    public boolean append(String lineToAppend) {
        return m_file.append(lineToAppend);
    }

    /**
     * Example: name "log", target "x", parameters "a" and "b" give "x <- log(a,b)"; with no
     * parameters the result is "log()". Each parameter is cast to String, so every element must be
     * a String.
     */
    public String makeFunctionString() {
        if(m_functionName == null) {
            javax.swing.JOptionPane.showMessageDialog(null, "The function name has not been defined for this object");
            return null;
        } else {
            String paramString = "";
            if(m_assignBool)
                paramString = m_assignVariable + " <- ";
            paramString += m_functionName;
            paramString += "(";
            for(int i = 0; i < m_parameters.size(); i++) {
                // A comma goes after every parameter except the last, so there is no trailing
                // comma.
                if(i < m_parameters.size() - 1) {
                    paramString += (String)m_parameters.elementAt(i) + ",";
                } else {
                    paramString += (String)m_parameters.elementAt(i);
                }
            }
            paramString += ")";
            return paramString;
        }
    }
}

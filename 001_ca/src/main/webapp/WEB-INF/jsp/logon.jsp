<%@ include file="head.jspf" %>
<h1>Log on</h1>
<form method="post" action="logon.do">
User name <input type="text" name="username"/> Password <input type="password" name="password"/>
<input type="submit" value="Log on"/>
</form>
</body></html>

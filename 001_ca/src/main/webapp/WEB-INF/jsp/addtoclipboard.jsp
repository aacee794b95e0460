<%@ include file="head.jspf" %>
<h1>Clipboard: ${type}</h1>
<%@ include file="object.jspf" %>
</body></html>

<%@ include file="head.jspf" %>
<h1>Error</h1>
</body></html>

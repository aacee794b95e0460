<%@ include file="head.jspf" %>
<h1>Properties of ${classname}</h1>
<form method="get" action="list.do"><input type="hidden" name="type" value="${type}"/>
Sort by <select name="sortBy"><c:forEach var="e" items="${objectData.namedTypes}"><option>${e.key}</option></c:forEach></select>
<select name="sortOrder"><option>ASC</option><option>DESC</option></select> <input type="submit" value="List"/></form>
</body></html>

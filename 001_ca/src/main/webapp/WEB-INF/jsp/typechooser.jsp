<%@ include file="head.jspf" %>
<h1>Types</h1>
<c:forEach var="g" items="${groupedTypes}"><h2>${g.key}</h2><ul>
<c:forEach var="t" items="${g.value}"><li>${t}: <a href="list.do?type=${t}">list</a> <a href="create.do?type=${t}">create</a> <a href="stats.do?type=${t}">stats</a> <a href="propertyChooser.do?type=${t}">properties</a></li></c:forEach>
</ul></c:forEach>
</body></html>
